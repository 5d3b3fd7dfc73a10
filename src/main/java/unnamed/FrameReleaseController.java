/*
 * Chooses an integer release action, from 0 to 5, for each video frame and works out when the
 * frame should appear. It combines the media position, the wall clock and the playback speed.
 * Scheduled frames pass through a VsyncReleaseHelper, which smooths release times across frames
 * and snaps them to sampled display vsyncs. start() sets the elapsed-time base and begins vsync
 * sampling; setSurface, setReleaseMode and setPlaybackSpeed change state that getReleaseAction
 * reads. getReleaseAction writes its timing into the caller's ReleaseTiming.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Surface;

public final class FrameReleaseController {
  public final VsyncReleaseHelper vsyncHelper;
  public float playbackSpeed;
  public final FrameRenderer renderer;
  public int releaseMode;
  public long startTimeUs;
  public boolean hasSurface;
  public long elapsedStartUs;
  public boolean started;
  public boolean pendingSkip;
  public TimeSource clock;

  public FrameReleaseController(Context context, FrameRenderer renderer) {
    this.renderer = renderer;
    this.vsyncHelper = new VsyncReleaseHelper(context);
    this.releaseMode = 0;
    // The value -9223372036854775807 marks "unset" here and in ReleaseTiming; the first
    // presentation time seen after start() replaces it.
    this.startTimeUs = -9223372036854775807L;
    this.playbackSpeed = 1.0f;
    this.clock = TimeSource.DEFAULT;
  }

  /**
   * Input 0 sets mode 1 and input 1 sets mode 0. Any other input only lowers the current mode to
   * at most 2. The helper's smoothing is reset every time.
   */
  public final void setReleaseMode(int i) {
    if (i != 0) {
      if (i != 1) {
        this.releaseMode = Math.min(this.releaseMode, 2);
      } else {
        this.releaseMode = 0;
      }
    } else {
      this.releaseMode = 1;
    }
    this.vsyncHelper.reset();
  }

  public final void start() {
    this.started = true;
    // getClass() only guards against a null clock. The time itself is read from
    // SystemClock.elapsedRealtime in milliseconds and converted to microseconds.
    this.clock.getClass();
    this.elapsedStartUs = MediaTime.msToUs(SystemClock.elapsedRealtime());
    VsyncReleaseHelper helper = this.vsyncHelper;
    helper.started = true;
    helper.reset();
    DisplayManager displayManager = (DisplayManager) helper.context.getSystemService("display");
    VsyncSampler sampler = null;
    // Vsync sampling needs both the display service and a Choreographer. If either is missing, or
    // Choreographer.getInstance throws, the sampler stays null and release times are not snapped
    // to vsync.
    if (displayManager != null) {
      Choreographer choreographer = null;
      try {
        choreographer = Choreographer.getInstance();
      } catch (RuntimeException e) {
        LogUtil.warn("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", e);
      }
      if (choreographer != null) {
        sampler = Build.VERSION.SDK_INT >= 33 ? new ModernVsyncSampler(choreographer, displayManager) : new LegacyVsyncSampler(choreographer, displayManager);
      }
    }
    helper.vsyncSampler = sampler;
    if (sampler != null) {
      sampler.start();
    }
    helper.updateFrameRate(false);
  }

  public final void setSurface(Surface surface) {
    this.hasSurface = surface != null;
    this.pendingSkip = false;
    VsyncReleaseHelper helper = this.vsyncHelper;
    // The old surface's frame rate is cleared before the swap, and setting the same surface again
    // does nothing to the helper.
    if (helper.surface != surface) {
      helper.clearFrameRate();
      helper.surface = surface;
      helper.updateFrameRate(true);
    }
    // Any surface change lowers the mode to at most 1.
    this.releaseMode = Math.min(this.releaseMode, 1);
  }

  public final boolean shouldForceRelease(boolean z) {
    if (!z) {
      return false;
    }
    // A release is forced only when requested and either the mode is 3 or a skip was noted while
    // no surface was attached.
    return this.releaseMode == 3 || (this.pendingSkip && !this.hasSurface);
  }

  public final int getReleaseAction(long positionUs, long presentationTimeUs, long earlyUs, long positionUs2, boolean awaitingLast, boolean isLast, long frameDurationUs, long frameIndex, ReleaseTiming releaseTiming) {
    // Both outputs start unset, so paths that return early leave no stale release time.
    releaseTiming.earlyUs = -9223372036854775807L;
    releaseTiming.releaseTimeNs = -9223372036854775807L;
    long diffUs = positionUs - presentationTimeUs;
    if (this.started && this.startTimeUs == -9223372036854775807L) {
      this.startTimeUs = presentationTimeUs;
    }
    // Example: positionUs 2,000,000, presentationTimeUs 1,900,000 and speed 2.0 give 50,000 µs.
    // Once started, the time elapsed since the earlyUs argument is subtracted from that.
    long adjustedUs = (long) ((double) diffUs / this.playbackSpeed);
    if (this.started) {
      this.clock.getClass();
      adjustedUs -= MediaTime.msToUs(SystemClock.elapsedRealtime()) - earlyUs;
    }
    releaseTiming.earlyUs = adjustedUs;
    // While the last frame is awaited, every other frame returns 3 before the surface and mode
    // checks.
    if (awaitingLast && !isLast) {
      return 3;
    }
    // With no surface, the result is 4 if the renderer skips the frame, or 3 if started and under
    // 30,000 µs early. Otherwise it is 5, and a pending skip is noted for shouldForceRelease.
    if (!this.hasSurface) {
      if (!this.renderer.shouldSkipFrame(adjustedUs, presentationTimeUs, isLast, true)) {
        if (this.started && releaseTiming.earlyUs < 30000) {
          return 3;
        }
        this.pendingSkip = true;
        return 5;
      }
      return 4;
    }
    // Returns 0 in these cases: mode 0 once started; mode 1 always; mode 2 once presentationTimeUs
    // reaches positionUs2; mode 3 after start, when this is not the first frame, it is over 30,000
    // µs late and more than 100,000 µs have passed since start(). Otherwise control falls through
    // to the scheduling block.
    int mode = this.releaseMode;
    if (mode != 0) {
      if (mode != 1) {
        if (mode != 2) {
          if (mode != 3) {
            StateErrors.unexpected();
            return 0;
          } else {
            this.clock.getClass();
            boolean longSinceStart = MediaTime.msToUs(SystemClock.elapsedRealtime()) - this.elapsedStartUs > 100000;
            if (this.started && this.startTimeUs != -9223372036854775807L && this.startTimeUs != presentationTimeUs && adjustedUs < -30000 && longSinceStart) {
              return 0;
            }
          }
        } else if (presentationTimeUs >= positionUs2) {
          return 0;
        }
      } else {
        return 0;
      }
    } else if (this.started) {
      return 0;
    }
    // If not started, or if this is the first frame since start, scheduling is skipped and the
    // result is 5.
    if (this.started && presentationTimeUs != this.startTimeUs) {
      this.clock.getClass();
      long nanoTime = System.nanoTime();
      VsyncReleaseHelper helper = this.vsyncHelper;
      long unadjustedReleaseTimeNs = (adjustedUs * 1000) + nanoTime;
      long lastPresentationTimeUs = helper.lastPresentationTimeUs;
      // A new position shifts the last frame's index, release time, position and vsync offset into
      // the prev slots that the prediction uses.
      if (positionUs != lastPresentationTimeUs) {
        helper.prevFrameIndex = helper.lastFrameIndex;
        helper.prevReleaseTimeNs = helper.lastReleaseTimeNs;
        helper.prevPresentationTimeUs = lastPresentationTimeUs;
        helper.lastVsyncOffsetNs = helper.vsyncOffsetNs;
      }
      long releaseTimeNs;
      if (helper.prevFrameIndex == -1) {
        releaseTimeNs = unadjustedReleaseTimeNs;
      } else {
        // The prediction adds the elapsed span, divided by the speed, to the previous release
        // time. For example, frames 10 apart with frameDurationUs 33,333 add 333,330 at speed 1.0.
        long elapsedNs = frameDurationUs != -9223372036854775807L ? (frameIndex - helper.prevFrameIndex) * frameDurationUs : (positionUs - helper.prevPresentationTimeUs) * 1000;
        releaseTimeNs = helper.prevReleaseTimeNs + ((long) (((float) elapsedNs) / helper.playbackSpeed));
        // Drop the prediction when it drifts too far from the measured time.
        if (Math.abs(unadjustedReleaseTimeNs - releaseTimeNs) > 20000000) {
          helper.reset();
          releaseTimeNs = unadjustedReleaseTimeNs;
        }
      }
      helper.lastFrameIndex = frameIndex;
      helper.lastReleaseTimeNs = releaseTimeNs;
      helper.lastPresentationTimeUs = positionUs;
      VsyncSampler sampler = helper.vsyncSampler;
      if (sampler != null) {
        long sampledVsyncTimeNs = sampler.sampledVsyncTimeNs;
        long vsyncDurationNs = helper.vsyncSampler.vsyncDurationNs;
        if (sampledVsyncTimeNs != -9223372036854775807L && vsyncDurationNs != -9223372036854775807L) {
          // Snap the release time to a neighbouring vsync, released 80% of a vsync period early.
          long offsetNs = releaseTimeNs - sampledVsyncTimeNs;
          long previousVsyncNs = ((offsetNs / vsyncDurationNs) * vsyncDurationNs) + sampledVsyncTimeNs;
          if (releaseTimeNs <= previousVsyncNs) {
            previousVsyncNs -= vsyncDurationNs;
          }
          long nextVsyncNs = previousVsyncNs + vsyncDurationNs;
          long vsyncPhase = vsyncDurationNs / 2;
          long candidateError = nextVsyncNs - releaseTimeNs;
          long previousError = releaseTimeNs - previousVsyncNs;
          long boundaryGap = Math.abs(candidateError - previousError);
          // A gap of at least half a period keeps the last offset, and a gap between a quarter and
          // a half resets it to 0. A gap below a quarter reuses the last offset or, if there is
          // none, leans a quarter period toward the nearer vsync. The result is stored for the
          // next frame.
          long adjustedOffset = boundaryGap < vsyncPhase
                  ? (boundaryGap < vsyncDurationNs / 4
                  ? (helper.lastVsyncOffsetNs == 0 ? (candidateError < previousError ? -(vsyncDurationNs / 4) : (vsyncDurationNs / 4)) : helper.lastVsyncOffsetNs)
                  : 0)
                  : helper.lastVsyncOffsetNs;
          helper.vsyncOffsetNs = adjustedOffset;
          releaseTimeNs = (candidateError + adjustedOffset >= previousError ? previousVsyncNs : nextVsyncNs) - ((vsyncDurationNs * 80) / 100);
        }
      }
      // The final action is 4 if the renderer skips the frame, 2 if it is over 30,000 µs late and
      // not the last frame, 1 if it is at most 50,000 µs early, and otherwise 5.
      long frameEarlyUs = (releaseTimeNs - nanoTime) / 1000;
      releaseTiming.earlyUs = frameEarlyUs;
      releaseTiming.releaseTimeNs = releaseTimeNs;
      if (this.renderer.shouldSkipFrame(frameEarlyUs, presentationTimeUs, isLast, false)) {
        return 4;
      }
      if (frameEarlyUs < -30000 && !isLast) {
        return 2;
      }
      if (frameEarlyUs <= 50000) {
        return 1;
      }
    }
    return 5;
  }

  public final void setPlaybackSpeed(float f) {
    boolean z = false;
    if (f > 0.0f) {
      z = true;
    }
    // The speed must be positive. An unchanged speed returns early and leaves the helper's frame
    // rate alone.
    ArgChecks.checkArgument(z);
    if (f == this.playbackSpeed) {
      return;
    }
    this.playbackSpeed = f;
    VsyncReleaseHelper helper = this.vsyncHelper;
    helper.playbackSpeed = f;
    helper.updateFrameRate(false);
  }
}
