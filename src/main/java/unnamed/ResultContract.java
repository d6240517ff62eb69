package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The activity-result contracts of the homework screen, by kind: 0 pick up to ten photos or videos
 * (PickVisualMediaRequest → List of Uri), 1 ask one permission (String → Boolean), 3 open several
 * documents (String[] of MIME types → List of Uri), 4 start an activity (Intent → ActivityResult),
 * 5 take a picture into a Uri (Uri → Boolean).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;
    public final ActivityResultContract contract;

    public ResultContract(int kind) {
        this.kind = kind;
        // Kind 2 and any unlisted kind fall to StartActivityForResult, the same as kind 4.
        switch (kind) {
            case 0:
                contract = new ActivityResultContracts.PickMultipleVisualMedia(10);
                break;
            case 1:
                contract = new ActivityResultContracts.RequestPermission();
                break;
            case 3:
                contract = new ActivityResultContracts.OpenMultipleDocuments();
                break;
            case 5:
                contract = new ActivityResultContracts.TakePicture();
                break;
            default:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        // The input must match the chosen contract's input type; a wrong one fails with
        // ClassCastException inside the delegate.
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        // Delegated too, so RequestPermission can answer at once when the permission is already
        // held.
        return contract.getSynchronousResult(context, input);
    }
}
