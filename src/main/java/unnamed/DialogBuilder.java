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

/**
 * Collects settings in params and applies them only in create(), so setter order does not matter.
 */
public class DialogBuilder {

    public final e4 params;
    public final int themeResId;

    public DialogBuilder(Context context) {
        this(context, AlertDialog2.resolveTheme(context, 0));
    }

    public DialogBuilder(Context context, int themeResId) {
        // The context is wrapped with the resolved theme, while themeResId keeps the raw argument
        // for create().
        this.params = new e4(new ContextThemeWrapper(context,
                AlertDialog2.resolveTheme(context, themeResId)));
        this.themeResId = themeResId;
    }

    public DialogBuilder setIcon(final Drawable icon) {
        params.d = icon;
        return this;
    }

    public DialogBuilder setItems(final CharSequence[] items, final DialogInterface.OnClickListener listener) {
        this.params.r = items;
        this.params.t = listener;
        return this;
    }
    public DialogBuilder setMessage(final CharSequence message) {
        this.params.g = message;
        return this;
    }

    public AlertDialog2 create() {
        final e4 p = this.params;
        // Context has already been wrapped with the appropriate theme.
        AlertDialog2 dialog = new AlertDialog2(p.a, themeResId);
        final h4 controller = dialog.controller;

        // When p.f is non-null, the title and icon set on this builder are not applied.
        if (p.f != null) {
            controller.x = p.f;
        } else {
            if (p.e != null) {
                controller.d = p.e;
                // The text is always stored on the controller; a view is updated only if it
                // already exists.
                TextView titleView = controller.v;
                if (titleView != null) {
                    titleView.setText(p.e);
                }
            }
            if (p.d != null) {
                controller.t = p.d;
                controller.s = 0;
                ImageView iconView = controller.u;
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE);
                    controller.u.setImageDrawable(p.d);
                }
            }
            // Runs after the drawable branch, so a non-zero p.c replaces any drawable icon and
            // clears controller.t.
            if (p.c != 0) {
                controller.t = null;
                controller.s = p.c;
                ImageView iconView = controller.u;
                if (iconView != null) {
                    if (p.c != 0) {
                        iconView.setVisibility(View.VISIBLE);
                        controller.u.setImageResource(controller.s);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (p.g != null) {
            controller.e = p.g;
            TextView messageView = controller.w;
            if (messageView != null) {
                messageView.setText(p.g);
            }
        }
        if (p.h != null) {
            controller.c(DialogInterface.BUTTON_POSITIVE, p.h,
                    p.i);
        }
        if (p.j != null) {
            controller.c(DialogInterface.BUTTON_NEGATIVE, p.j,
                    p.k);
        }
        if (p.l != null) {
            controller.c(DialogInterface.BUTTON_NEUTRAL, p.l,
                    p.m);
        }

        // For a list, the client can either supply an array of items or an adapter
        if (p.r != null || p.s != null) {
            // The list is built only when items or an adapter were given.
            createListView(dialog);
        }
        if (p.u != null) {
            controller.g = p.u;
            controller.h = false;
        }

        // A cancelable dialog also cancels on an outside touch. A non-cancelable one leaves that
        // setting untouched.
        dialog.setCancelable(p.n);
        if (p.n) {
            dialog.setCanceledOnTouchOutside(true);
        }

        // Cancel and dismiss listeners are always set, even to null. The key listener is set only
        // when one was given.
        dialog.setOnCancelListener(p.o);
        dialog.setOnDismissListener(p.p);
        if (p.q != null) {
            dialog.setOnKeyListener(p.q);
        }
        return dialog;
    }

    private void createListView(final AlertDialog2 dialog) {
        final h4 controller = dialog.controller;
        final ListView listView = (ListView)
                params.b.inflate(controller.B, null);

        final ListAdapter adapter;

        // When params.w is set, the multi-choice adapter is used and any adapter in params.s is
        // ignored.
        if (params.w) {
            adapter = new MultiChoiceAdapter(params, params.a,
                    controller.C, params.r, listView);
        } else {
            // The row layout is used only when no adapter was supplied.
            int layout = params.x
                    ? controller.D : controller.E;

            if (this.params.s != null) {
                adapter = this.params.s;
            } else {
                adapter = new g4(params.a,
                        layout, android.R.id.text1, params.r);
            }
        }

        controller.y = adapter;
        controller.z = params.y;
        // Only one click listener is installed: params.t wins over params.z.
        if (params.t != null) {
            listView.setOnItemClickListener(
                    new DialogItemClickListener(params, controller));
        } else if (params.z != null) {
            listView.setOnItemClickListener(
                    new ListItemClickListener(params, listView, controller));
        }

        if (params.x) {
            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        } else if (this.params.w) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }

        controller.f = listView;
    }

    public DialogBuilder setNegativeButton2(final CharSequence text, final DialogInterface.OnClickListener listener) {
        this.params.j = text;
        this.params.k = listener;
        return this;
    }
    public DialogBuilder setOnKeyListener(final DialogKeyListener listener) {
        this.params.q = listener;
        return this;
    }

    public DialogBuilder setPositiveButton2(final CharSequence text, final DialogInterface.OnClickListener listener) {
        this.params.h = text;
        this.params.i = listener;
        return this;
    }

    /**
     * Unlike the other setters, this returns nothing and cannot be chained. The index i is passed
     * to the controller with the adapter.
     */
    public void setSingleChoiceItems(CharSequence[] strings,
                                     int i, DialogInterface.OnClickListener listener) {
        this.params.r = strings;
        this.params.t = listener;
        this.params.y = i;
        this.params.x = true;
    }

    public Context getContext() {
        return params.a;
    }

    /**
     * Each call builds a new dialog from the current params.
     */
    public final AlertDialog2 show() {
        AlertDialog2 dialog = this.create();
        dialog.show();
        return dialog;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        // The text is resolved immediately against the themed context, not when the dialog is
        // created.
        this.params.j = this.params.a.getText(textId);
        this.params.k = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        this.params.h = this.params.a.getText(textId);
        this.params.i = listener;
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.params.e = title;
        return this;
    }

    public DialogBuilder setView(View view) {
        this.params.u = view;
        return this;
    }
}
