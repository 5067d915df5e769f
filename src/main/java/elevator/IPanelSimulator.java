package elevator;

/**
 * Test side of the panel: reads the lights and message and simulates presses. Every press also
 * sets the shared buttons sensor.
 */
public interface IPanelSimulator extends IPanel {
	
	/**
	 * true if the floor light is on
	 */
	boolean getFloorLight(int floor);
	
	/**
	 * true if the up light is on
	 */
	boolean getUpLight(int floor);
	
	/**
	 * true if the down light is on
	 */
	boolean getDownLight(int floor);
	
	/**
	 * Gets the message on output indicator
	 */
	String getMessage();

	
	/**
	 * true if information has been outputted on the panel,
	 * I.e. the object has been changed while its internal state has not yet been read.
	 */
	boolean getAndResetOutputIndicator();
	
	
	/**
	 * Action on the inside panel
	 * @param floor
	 */
	void pressFloorButton(int floor);
	/**
	 * Stop and init take no floor. Like the floor presses, they set the shared buttons sensor.
	 */
	void pressStopButton();
	void pressInitButton();
	
	/**
	 * Action on the external up button
	 * @param floor
	 */
	void pressUpButton(int floor);
	
	/**
	 * Action on the down button
	 * @param floor
	 */
	void pressDownButton(int floor);

	
}
