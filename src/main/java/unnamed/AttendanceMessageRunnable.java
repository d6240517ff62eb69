/*
 * Shows one of two attendance error messages on the given screen when run. Kind 0 gives the
 * load-failure message, and any other kind gives the interrupted-connection message.
 */
package unnamed;

public final class AttendanceMessageRunnable implements Runnable {

    public final int kind;
    public final AttendanceMonthReplyListener screen;

    public AttendanceMessageRunnable(AttendanceMonthReplyListener screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void run() {
        AttendanceMonthReplyListener screen = this.screen;

        switch (kind) {
            case 0 ->
                    screen.showMessage("Unable to load attendance. Please retry.");
            default ->
                    screen.showMessage("Connection interrupted. Reload attendance to check whether it was saved.");
        }
    }
}
