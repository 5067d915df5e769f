package elevator;

/**
 * Simulation controls. oneStep serves step-by-step mode; getLevel returns fractional floors.
 */
public interface IElevatorSimulator extends IElevator{

	/**
	 * Execute one simulation step
	 */
	void oneStep();
	
	/**
	 * return the current level (0 = first floor)
	 * @return the level
	 */
	double getLevel();
	
	/**
	 * return list of events
	 * @return list of events
	 */
	String getEvents();
	
	/**
	 * clear list of events
	 */
	void clearEvents();

	/**
	 * Stop the simulator thread when not in step-by-step mode
	 */
	void stopSimulator();
}
