package unnamed;

/**
 * A homework media cell being downloaded: its progress bar, percent text, label (size or
 * duration) and icon. Only what the build needs so far; the attachments job (issue 14) joins it.
 */
public class MutableRecord {
    public final Object owner;
    public final Object item;
    public final Object progressBar;
    public final Object progressText;
    public final Object labelText;
    public final Object iconView;

    public MutableRecord(Object owner, Object item, Object progressBar, Object progressText, Object labelText, Object iconView) {
        this.owner = owner;
        this.item = item;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.labelText = labelText;
        this.iconView = iconView;
    }
}
