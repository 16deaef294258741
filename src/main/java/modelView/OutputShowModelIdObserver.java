/*
 * Callback through which MODELVIEW hands each new shown ID to panels.
 */
package modelView;

public interface OutputShowModelIdObserver {
	public void update(long[] modelId);
}
