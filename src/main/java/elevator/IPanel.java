package elevator;

/**
 * Floors are numbered 0 to nbFloors inclusive. Each getAndReset method reads a latch, so several
 * presses between two reads report once, and reading clears it. The shared buttons sensor is a
 * separate latch: reading it clears none of the individual buttons, so a controller can poll it
 * and then scan each button. PanelSimulator accepts only messages of exactly three characters.
 */
public interface IPanel {
	/**
	 * This method should turn the light of the button inside the elevator
	 * panel corresponding to floor on or off according to the on parameter.
	 */
	void setFloorLight(int floor, boolean on);
	
	/**
	 * This method should turn the light of the button on the external up panel
	 * corresponding to floor on or off according to the on parameter.
	 */
	void setUpLight(int floor, boolean on);
	
	/**
	 * This method should turn the light of the button on the external down panel
	 * corresponding to floor on or off according to the on parameter.
	 */
	void setDownLight(int floor, boolean on);
	
	
	/**
	 * This method should put message on the output indicator
	 * @param message
	 */
	void setMessage(String message);
	
	/**
	 * If the the user has pushed the button inside the elevator panel corresponding to floor,
	 * this method should return true.
	 * @param floor
	 * @return true if this method has been activated once or more between the two
	 *               latest calls;
	 *         false otherwise
	 */
	boolean getAndResetFloorButton(int floor);
	
	/**
	 * If the the user has pushed the stop button inside the elevator panel,
	 * this method should return true.
	 * @return true if this method has been activated once or more between the two
	 *               latest calls;
	 *         false otherwise
	 */
	boolean getAndResetStopButton();
	
	/**
	 * If the the user has pushed the init button inside the elevator panel,
	 * this method should return true.
	 * @return true if this method has been activated once or more between the two
	 *               latest calls;
	 *         false otherwise
	 */
	boolean getAndResetInitButton();
	
	
	/**
	 * If the the user has pushed the button on the external up panel
	 * corresponding to floor, this method should return true.
	 * @param floor
	 * @return true if this method has been activated once or more between the two
	 *               latest calls;
	 *         false otherwise
	 */
	boolean getAndResetUpButton(int floor);
	
	/**
	 * If the the user has pushed the button on the external down panel
	 * corresponding to floor, this method should return true.
	 * @param floor
	 * @return true if this method has been activated once or more between the two
	 *               latest calls;
	 *         false otherwise
	 */
	boolean getAndResetDownButton(int floor);
	
	/**
	 * This method should return false if no button has been pushed between 
	 * two calls of this method;
	 * It should return true otherwise.
	 * @return true if any button has been pushed since the latest call;
	 *         false otherwise
	 */
	boolean getAndResetButtonsSensor();

	
}
