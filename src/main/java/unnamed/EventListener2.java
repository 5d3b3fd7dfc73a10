/*
 * Callback interface that receives each ad event through onEvent.
 */
package unnamed;

public interface EventListener2 {
	void onEvent(AdEvent event);
}
