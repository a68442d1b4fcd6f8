/*
 * Android Handler bound to a given Looper, optionally with a Callback, that also carries an
 * integer priority fixed at construction. dispatchMessage is final, so subclasses cannot change
 * how messages are delivered.
 */
package ads.mediation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler
{
    public final int priority;
    
    public MessageHandler(Looper looper, int priority) {
        super(looper);
        this.priority = priority;
    }

    public MessageHandler(final Looper looper, final Callback callback, int priority) {
        super(looper, callback);
        this.priority = priority;
    }
    
    @Override
    public final void dispatchMessage(final Message message) {
        // Priority 0 and every other value take the same standard Handler dispatch, so priority
        // does not change how a message is routed.
        switch (priority) {
            case 0: {
                super.dispatchMessage(message);
                break;
            }
            default: {
                super.dispatchMessage(message);
                break;
            }
        }
    }
}
