/*
 * Callback receiving either a parsed JSONObject or an error message.
 */
package unnamed;

import org.json.JSONObject;

public interface ResponseCallback {

	void onJson(JSONObject json);

	void onError(String message);

}
