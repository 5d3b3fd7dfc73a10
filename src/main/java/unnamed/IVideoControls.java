/*
 * Interface for driving video playback and reading its time, duration, state, mute, aspect ratio
 * and fullscreen status. It extends IInterface so it can sit behind a binder. Every method except
 * setEventListener and getChildView declares RemoteException, so callers must handle a failed
 * remote call.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IVideoControls extends IInterface
{
    void start() throws RemoteException;
    void stop() throws RemoteException;
    boolean isPlaying() throws RemoteException;
    void setEventListener( VideoEventListener cb );
    float getCurrentTime() throws RemoteException;
    float getDuration() throws RemoteException;
    int getPlaybackState() throws RemoteException;
    void release() throws RemoteException;
    boolean isMuted() throws RemoteException;
    void setMuted( boolean z ) throws RemoteException;
    float getAspectRatio() throws RemoteException;
    boolean isFullscreen() throws RemoteException;
    VideoEventListener getChildView();
}
