/*
 * Serialises a JSONObject on a background thread, then sends the string as a
 * "setNativeViewHierarchy" command to each AdSession in SharedLists whose id is in the task's tag
 * set. Mode 0 always serialises. Other modes first compare the payload with TreeState.lastJson: an
 * equal payload gives null and nothing is sent, while a new one is stored as lastJson. Sessions
 * whose publisher has a lastUpdateTime later than the task's timestamp are skipped. Mode 0 sets
 * publisher state 3 and skips publishers already at 3; other modes set state 2 without that check.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class HierarchyUpdateTask extends AsyncTaskBase {
    public final long timestamp;
    public final HashSet viewTags;
    public final JSONObject payload;

    public final int mode;

    public HierarchyUpdateTask(final TreeState treeState, final HashSet hashSet, final JSONObject s, final long n, final int i) {
        super(treeState);
        this.mode = i;
        // The tag set is copied, so later changes to the caller's set do not change which sessions
        // this task targets.
        this.viewTags = new HashSet(hashSet);
        this.payload = s;
        this.timestamp = n;
    }

    @Override
    public final void onPublishProgress(final String s) {
        switch (this.mode) {
            case 0:
                this.updateViewHierarchy(s);
                super.onPublishProgress(s);
                break;
            default:
                // A null or empty string, as produced for an unchanged payload, sends nothing, but
                // the base onPublishProgress still runs.
                if (!TextUtils.isEmpty(s)) {
                    final SharedLists instance = SharedLists.INSTANCE;
                    if (instance != null) {
                        for (final Iterator iterator = Collections.unmodifiableCollection(instance.sessions).iterator(); iterator.hasNext();) {
                            final AdSession session = (AdSession) iterator.next();
                            if (this.viewTags.contains(session.sessionId)) {
                                final StatePublisher publisher = session.statePublisher;
                                // For example, with timestamp 1000 and lastUpdateTime 1200 the
                                // session is skipped, while equal values still send.
                                if (this.timestamp < publisher.lastUpdateTime) {
                                    continue;
                                }
                                publisher.state = 2;
                                BridgeCommands.DEFAULT.sendCommand(publisher.getTarget(), "setNativeViewHierarchy", s, publisher.handle);
                            }
                        }
                    }
                }
                super.onPublishProgress(s);
                break;
        }
    }

    public void updateViewHierarchy(final String s) {
        final SharedLists instance = SharedLists.INSTANCE;
        if (instance != null) {
            for (final Iterator iterator = Collections.unmodifiableCollection(instance.sessions).iterator(); iterator.hasNext();) {
                final AdSession session = (AdSession) iterator.next();
                if (!this.viewTags.contains(session.sessionId)) {
                    continue;
                }
                final StatePublisher publisher = session.statePublisher;
                if (this.timestamp < publisher.lastUpdateTime) {
                    continue;
                }
                // A publisher already at state 3 is skipped. A mode-0 send therefore reaches a
                // session once, until something else changes that state.
                if (publisher.state == 3) {
                    continue;
                }
                publisher.state = 3;
                BridgeCommands.DEFAULT.sendCommand(publisher.getTarget(), "setNativeViewHierarchy", s, publisher.handle);
            }
        }
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        final int mode = this.mode;
        final JSONObject payload = this.payload;
        switch (mode) {
            default: {
                final TreeState state = this.treeState;
                String string;
                // When the payload differs, it becomes the new lastJson before the string is
                // returned, so the next task compares against it.
                if (JsonUtils.isEqual(payload, (JSONObject) state.lastJson)) {
                    string = null;
                } else {
                    state.lastJson = payload;
                    string = payload.toString();
                }
                return string;
            }
            case 0: {
                // Mode 0 neither compares the payload nor updates lastJson.
                return payload.toString();
            }
        }
    }

    @Override
    public final void onPostExecute(final Object o) {
        switch (this.mode) {
            default: {
                // Other modes go through the onPublishProgress override above, which sends the
                // command and then calls the base method.
                this.onPublishProgress((String) o);
                break;
            }
            case 0: {
                final String s = (String) o;
                this.updateViewHierarchy(s);
                super.onPublishProgress(s);
                break;
            }
        }
    }
}
