package elevator;

/**
 * Transitions in ElevatorSimulator: STOP goes to UP, DOWN, DOOR or RESET. UP and DOWN go to DOOR
 * at the next floor after stopNext. DOOR returns to STOP after 5 s, and RESET returns to STOP at
 * level 0. halt or any rejected command goes to ERROR, which only reset leaves. An exception
 * always leaves the state in ERROR.
 */
public interface IElevator {
	/**
	 * Elevator control
	 */
	enum State { UP, DOWN, STOP, DOOR, RESET, ERROR };
	
	/**
	 * This method should obtain its internal (logical) state.
	 * Notice the difference between the internal state of the elevator
	 * and the physical elevator position shown on the panel.
	 * @return the state of the elevator
	 */
	State getState();

	/**
	 * This method should move the elevator upwards.
	 * An exception should occur if the internal state of the elevator
	 * is not STOP.
	 */
	void up() throws IllegalStateException;
	
	/**
	 * This method should move the elevator downwards.
	 * An exception should occur if the internal state of the elevator
	 * is not STOP.
	 */
	void down() throws IllegalStateException;
	
	/**
	 * When an elevator is in movement, this method should order
	 * the elevator to stop at the next stage.
	 */
	void stopNext();
	
	/**
	 * When the elevator is in movement, this method should immediately stop
	 * the elevator.
	 */
	void halt();
	
	/**
	 * This method should open the door to allow passengers to board/leave the
	 * elevator.
	 * An exception should occur if the internal state of the elevator
	 * is not STOP.
	 */
	void openDoor() throws IllegalStateException;
	
	/**
	 * This method should bring the elevator back down to the lowest level
	 * and then to the STOP state.
	 * An exception should occur if the internal state of the elevator
	 * is neither STOP nor ERROR.
	 */
	void reset() throws IllegalStateException;
	
	/**
	 * An elevator should always know what is the stage it is at.
	 * Hence, an internal sensor should indicate when the elevator reaches 
	 * a new stage.
	 * This sensor should be capable of recording the occurrence of a stage.
	 * When this method is called, it should:
	 * (a) return true if one or more new stages have been reached by the 
	 *     elevator between the calls of this method;
	 * (b) return false otherwise.
	 * @return true if one or more stages have been reached since the latest 
	 * call.
	 */
	boolean getAndResetStageSensor();

}
