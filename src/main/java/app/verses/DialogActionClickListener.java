package app.verses;

import G4.t_2;

import I.q_2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.selrito.daily.allVerses.AllVersesMain;
import com.google.android.gms.internal.measurement.u_2;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int type;
    public final AllVersesMain activity;
    public final s3.h_2 dialog;

    public DialogActionClickListener(AllVersesMain activity, s3.h_2 dialog) {
        this.type = 1;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View passed) {
        switch (type) {
            case 0: {
                final AllVersesMain a = this.activity;
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                R4.h_2.h(dialog, "$dialog");
                R4.h_2.h(a, "this$0");
                dialog.dismiss();
                SharedPreferences pf = a.prefs;
                if (pf != null) {
                    SharedPreferences.Editor editor = pf.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putBoolean("dialog_shown", true);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }
                return;
            }
            default: {
                AllVersesMain main = this.activity;
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                R4.h_2.h(main, "this$0");
                R4.h_2.h(dialog, "$dialog");
                SharedPreferences prefs = main.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor edit = prefs.edit();
                    if (edit != null) {
                        SharedPreferences.Editor updated = edit.putString("ratingtatus", "given");
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }
                int index = main.pendingIndex;
                if (index >= 1 && index <= 4) {
                    final Dialog senddialog = new Dialog(main);
                    senddialog.requestWindowFeature(1);
                    senddialog.setContentView(2131558555);
                    senddialog.setCancelable(false);
                    View notNowView = senddialog.findViewById(2131362271);
                    R4.h_2.g(notNowView, "senddialog.findViewById(R.id.notnow)");
                    View notNowButton = (Button) notNowView;
                    View sendFeedbackView = senddialog.findViewById(2131362382);
                    R4.h_2.g(sendFeedbackView, "senddialog.findViewById(R.id.sendfeedback)");
                    View sendFeedbackButton = (Button) sendFeedbackView;
                    notNowButton.setOnClickListener(new FeedbackClickListener(main, senddialog, dialog, 0));
                    sendFeedbackButton.setOnClickListener(new FeedbackClickListener(main, senddialog, dialog, 1));
                    senddialog.show();
                    Window window = senddialog.getWindow();
                    R4.h_2.e(window);
                    window.setLayout(-1, -2);
                }

                if (main.pendingIndex == 5) {
                    u_2 manager = x1.a_2.d(main);
                    q_2 request = manager.j();
                    R4.h_2.g(request, "reviewManager.requestReviewFlow()");
                    request.c(new t_2(manager, 7, main));
                }

                dialog.dismiss();
                return;
            }
        }
    }

    public DialogActionClickListener(s3.h_2 dialog, AllVersesMain activity) {
        this.type = 0;
        this.dialog = dialog;
        this.activity = activity;
    }
}
