/*
 * Collects alert-dialog settings into an AlertParams through chainable setters, then builds an
 * AppAlertDialog from them in create(). create() copies the title, icon, message, buttons, custom
 * view, cancel behaviour and listeners onto the dialog's controller. When items or an adapter were
 * given, it also builds a ListView through createListView. Setters only write to params, so they
 * take effect on the next create() or show().
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class DialogBuilder {

    public final AlertParams params;
    /**
     * Stored exactly as passed to the constructor, while params gets a context themed with
     * AppAlertDialog.resolveTheme of it; create() passes this unresolved value to the dialog.
     */
    public final int themeResId;

    /**
     * The theme id used is whatever AppAlertDialog.resolveTheme returns for 0, and the second
     * constructor resolves that value again for the context.
     */
    public DialogBuilder(Context context) {
        this(context, AppAlertDialog.resolveTheme(context, 0));
    }

    public DialogBuilder(Context context, int themeResId) {
        this.params = new AlertParams(new ContextThemeWrapper(context,
                AppAlertDialog.resolveTheme(context, themeResId)));
        this.themeResId = themeResId;
    }

    public DialogBuilder setIcon(final Drawable icon) {
        params.icon = icon;
        return this;
    }

    /**
     * Replaces any earlier items and item-click listener; setSingleChoiceItems writes the same two
     * fields.
     */
    public DialogBuilder setItems(final CharSequence[] items, final DialogInterface.OnClickListener listener) {
        this.params.items = items;
        this.params.onClickListener = listener;
        return this;
    }
    public DialogBuilder setMessage(final CharSequence message) {
        this.params.message = message;
        return this;
    }

    /**
     * Builds a new dialog on each call, so calling it twice gives two separate dialogs that share
     * the same params and listeners.
     */
    public AppAlertDialog create() {
        final AlertParams p = this.params;
        // Context has already been wrapped with the appropriate theme.
        AppAlertDialog dialog = new AppAlertDialog(p.context, themeResId);
        final AlertDialogController controller = dialog.controller;

        // When p.customTitleView is non-null, the title and icon set on this builder are not applied.
        if (p.customTitleView != null) {
            controller.customTitleView = p.customTitleView;
        } else {
            if (p.title != null) {
                controller.title = p.title;
                // The title view is updated only if the controller already has one; otherwise only
                // controller.title is set, and the same holds for the icon and message views
                // below.
                TextView titleView = controller.titleView;
                if (titleView != null) {
                    titleView.setText(p.title);
                }
            }
            if (p.icon != null) {
                controller.icon = p.icon;
                // Clears any resource id so the drawable is the icon in use.
                controller.iconId = 0;
                ImageView iconView = controller.iconView;
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE);
                    controller.iconView.setImageDrawable(p.icon);
                }
            }
            // Runs after the drawable branch, so a non-zero p.iconId replaces any drawable icon and
            // clears controller.icon.
            if (p.iconId != 0) {
                controller.icon = null;
                controller.iconId = p.iconId;
                ImageView iconView = controller.iconView;
                if (iconView != null) {
                    if (p.iconId != 0) {
                        iconView.setVisibility(View.VISIBLE);
                        controller.iconView.setImageResource(controller.iconId);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (p.message != null) {
            controller.message = p.message;
            TextView messageView = controller.messageView;
            if (messageView != null) {
                messageView.setText(p.message);
            }
        }
        // Each button is added only when its text is non-null, so a listener set without text is
        // dropped.
        if (p.positiveButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveButtonText,
                    p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeButtonText,
                    p.negativeButtonListener);
        }
        if (p.neutralButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_NEUTRAL, p.neutralButtonText,
                    p.neutralButtonListener);
        }

        // For a list, the client can either supply an array of items or an adapter
        if (p.items != null || p.adapter != null) {
            createListView(dialog);
        }
        if (p.view != null) {
            controller.view = p.view;
            controller.viewSpacingSpecified = false;
        }

        // A cancelable dialog also cancels on an outside touch; a non-cancelable one leaves the
        // dialog's outside-touch setting as it was.
        dialog.setCancelable(p.cancelable);
        if (p.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }

        // The cancel and dismiss listeners are set even when null, while the key listener is set
        // only when non-null.
        dialog.setOnCancelListener(p.onCancelListener);
        dialog.setOnDismissListener(p.onDismissListener);
        if (p.onKeyListener != null) {
            dialog.setOnKeyListener(p.onKeyListener);
        }
        return dialog;
    }

    /**
     * Inflates the controller's list layout and stores the adapter, the checked item, one click
     * listener and the choice mode on the controller for create() to finish with.
     */
    private void createListView(final AppAlertDialog dialog) {
        final AlertDialogController controller = dialog.controller;
        final ListView listView = (ListView)
                params.inflater.inflate(controller.listLayout, null);

        final ListAdapter adapter;

        // When params.isMultiChoice is set, the multi-choice adapter is used and any adapter in
        // params.adapter is ignored.
        if (params.isMultiChoice) {
            adapter = new MultiChoiceAdapter(params, params.context,
                    controller.multiChoiceItemLayout, params.items, listView);
        } else {
            // Single-choice lists use the single-choice row layout and others the plain item
            // layout; the layout is only used when no adapter was supplied.
            int layout = params.isSingleChoice
                    ? controller.singleChoiceItemLayout : controller.listItemLayout;

            if (this.params.adapter != null) {
                adapter = this.params.adapter;
            } else {
                adapter = new CheckedItemAdapter(params.context,
                        layout, android.R.id.text1, params.items);
            }
        }

        controller.adapter = adapter;
        // Copied for every list kind; setSingleChoiceItems is the only setter here that writes it.
        controller.checkedItem = params.checkedItem;
        // Only one click listener is installed: params.onClickListener wins over
        // params.onCheckboxClickListener.
        if (params.onClickListener != null) {
            listView.setOnItemClickListener(
                    new DialogItemClickListener(params, controller));
        } else if (params.onCheckboxClickListener != null) {
            listView.setOnItemClickListener(
                    new ListItemClickListener(params, listView, controller));
        }

        // If both flags are set, single choice wins; with neither, the list keeps its default
        // choice mode.
        if (params.isSingleChoice) {
            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        } else if (this.params.isMultiChoice) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }

        controller.listView = listView;
    }

    /**
     * Takes the text directly, whereas setNegativeButton resolves a string resource through the
     * themed context.
     */
    public DialogBuilder setNegativeButton2(final CharSequence text, final DialogInterface.OnClickListener listener) {
        this.params.negativeButtonText = text;
        this.params.negativeButtonListener = listener;
        return this;
    }
    public DialogBuilder setOnKeyListener(final DialogInterface.OnKeyListener listener) {
        this.params.onKeyListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton2(final CharSequence text, final DialogInterface.OnClickListener listener) {
        this.params.positiveButtonText = text;
        this.params.positiveButtonListener = listener;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it ends a chain; i is the initially
     * checked row, handed to the controller in createListView.
     */
    public void setSingleChoiceItems(CharSequence[] strings,
                                     int i, DialogInterface.OnClickListener listener) {
        this.params.items = strings;
        this.params.onClickListener = listener;
        this.params.checkedItem = i;
        this.params.isSingleChoice = true;
    }

    /**
     * Returns the themed wrapper, not the context given to the constructor.
     */
    public Context getContext() {
        return params.context;
    }

    /**
     * Each call builds and shows another dialog from the current params.
     */
    public final AppAlertDialog show() {
        AppAlertDialog dialog = this.create();
        dialog.show();
        return dialog;
    }

    /**
     * textId is resolved at once with the themed context's getText, so the text is fixed at this
     * call.
     */
    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        this.params.negativeButtonText = this.params.context.getText(textId);
        this.params.negativeButtonListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        this.params.positiveButtonText = this.params.context.getText(textId);
        this.params.positiveButtonListener = listener;
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.params.title = title;
        return this;
    }

    public DialogBuilder setView(View view) {
        this.params.view = view;
        return this;
    }
}
