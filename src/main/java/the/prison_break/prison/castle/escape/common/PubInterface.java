/*
 * Callback pair for Pub: startPub when executeAction begins, finishPub when its branch ends.
 */
package the.prison_break.prison.castle.escape.common;

public interface PubInterface 
{
	public void startPub();
	public void finishPub();

}
