/*
 * Lists the three answers a confirm dialog returns: rate, remind later, or no.
 */
package the.prison_break.prison.castle.escape.common;

public interface ConfirmInterface 
{
	public void rate();
	public void remind();
	public void no();

}
