/*
 * Binder stub for a video controller interface that holds the current lifecycle callbacks.
 */
package ads.mediation;

import ads.client.BinderStub;
import ads.client.VideoLifecycleCallbacks;

public final class VideoControllerStub extends BinderStub {
  public final Object lock = new Object();
  /**
   * Writes take the lock, and volatile lets readers see the newest value without taking it.
   */
  public volatile VideoLifecycleCallbacks videoController;

  public VideoControllerStub() {
    super("com.google.android.gms.ads.internal.client.IVideoController");
  }

  public final void setVideoController(VideoLifecycleCallbacks videoController) {
    synchronized (this.lock) {
      this.videoController = videoController;
    }
  }
}
