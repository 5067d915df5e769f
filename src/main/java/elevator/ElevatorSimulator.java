package elevator;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Simulates one car in a shaft of nbFloors floors, 300 cm apart. Each step moves 20 cm, so one
 * floor takes 15 steps, or 3 s at 200 ms per step. Each state change is appended to the events
 * log.
 */
public class ElevatorSimulator implements IElevatorSimulator {
	// Characteristics of the elevator shaft
	final int floorHeight = 300;
	// The number of cm covered in one real world sec
	final int speed = 100; // cm/sec
	// The number of cm covered in one simulating step
	final int step = 20; // cm
	// Duration in ms of step (at maximum speed)
	final int stepTime = 200; // ms
	final int minLevel; // cm
	final int maxLevel; // cm
	final int nbFloors;

	// LEVEL AND STATE OF THE SIMULATED ELEVATOR
	// Level measured in cm (0 means at the very bottom).
	// Note that the elevator position ranges between
	// level 0 and level nbFloors*floorHeight and that
	// it is at floor i when its level is i*floorHeight);
	int level = 0;
	State state = State.STOP;
	boolean stopNext = false;
	/**
	 * Latched on reaching a floor and cleared only by getAndResetStageSensor, so several floors
	 * passed between reads report once.
	 */
	final AtomicBoolean stageSensor = new AtomicBoolean(false);

	// Thread mode
	final Thread thread;
	volatile boolean threadRunning = true;

	// Door timer in ms
	int timer = 0;

	/**
	 * Each entry is "-", a state letter and level / floorHeight truncated. 450 cm logs floor 1.
	 */
	String events = "";


	// LIGHT ON ELEVATOR PANEL
	final boolean[] floorLights;
	boolean stopLight = false;
	final boolean[] upLights;
	final boolean[] downLights;


	final AtomicBoolean lightsSensor = new AtomicBoolean(false);

	// BUTTONS ON ELEVATOR PANEL
	final AtomicBoolean[] floorButtons;
	AtomicBoolean stopButton = new AtomicBoolean(false);
	AtomicBoolean initButton = new AtomicBoolean(false);

	// BUTTONS ON EXTERNAL PANEL
	final AtomicBoolean[] upButtons;
	final AtomicBoolean[] downButtons;

	final AtomicBoolean buttonsSensor = new AtomicBoolean(false);

	// constructor
	public ElevatorSimulator(int nbFloors, boolean stepByStep) {
		// Initialize the elevator
		if (nbFloors < 2 || nbFloors > 20) throw new IllegalArgumentException("");

		this.nbFloors = nbFloors;
		minLevel = 0;
		maxLevel = nbFloors * floorHeight;

		// Logs "-S0" as the first event. This runs before the arrays are built, which is fine
		// because changeState only touches state, level and events.
		changeState(State.STOP);

		// Sized nbFloors + 1 so that floors 0..nbFloors index directly.
		floorLights = new boolean[nbFloors + 1];
		upLights = new boolean[nbFloors + 1];
		downLights = new boolean[nbFloors + 1];
		floorButtons = new AtomicBoolean[nbFloors + 1];
		upButtons = new AtomicBoolean[nbFloors + 1];
		downButtons = new AtomicBoolean[nbFloors + 1];
		for (int i = 0; i <= nbFloors; i++) {
			floorLights[i] = false;
			upLights[i] = false;
			downLights[i] = false;
			floorButtons[i] = new AtomicBoolean(false);
			upButtons[i] = new AtomicBoolean(false);
			downButtons[i] = new AtomicBoolean(false);
		}

		// Without a thread the caller drives the simulation through oneStep(), which throws in
		// threaded mode.
		if(stepByStep){
			thread = null;
			threadRunning = false;
		}
		else {
			thread = new Thread(this::run); // launch the run method in the background
			thread.start();
			this.threadRunning = true;
		}
	}

	@Override
	public void stopSimulator() {
		// join() may wait up to one stepTime sleep before the loop rechecks the flag.
		this.threadRunning = false;
		if (thread != null)
			try {
				// the thread stops once threadRunning is false
				thread.join();
			} catch (InterruptedException e) {
			}
	}

	private void run() {
		// loop until stopSimulator() clears threadRunning
		while (threadRunning) {
			privateOneStep();
			try {
				Thread.sleep(stepTime);
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public synchronized void up() {
		// start "moving up" the elevator
		// UP throws error unless current state is STOP
		switch (state) {
			case STOP:
				changeState(State.UP);
				stopNext = false;
				break;
			default:
				error("Must be STOP");
		}
	}

	@Override
	public synchronized void down() {

		switch (state) {
			// DOWN throws error unless current state is STOP
			case STOP:
				changeState(State.DOWN);
				stopNext = false;
				break;
			default:
				error("Must be STOP");
		}
	}

	/**
	 * Only sets the flag. The stop happens at the next floor boundary a step lands on.
	 */
	@Override
	public synchronized void stopNext() {

		switch (state) {
			// stopNexts throws error if current state is not UP nor DOWN
			case UP:
			case DOWN:
				stopNext = true;
				break;
			default:
				error("Must be UP or DOWN");
		}
	}

	private void changeState(State newState) {
		// update state, event and events log
		this.state = newState;
		long floor = level / floorHeight;

		switch (newState) {
			case STOP:
				events += "-S" + floor;
				break;
			case UP:
				events += "-U" + floor;
				break;
			case DOWN:
				events += "-D" + floor;
				break;
			case ERROR:
				events += "-E" + floor;
				break;
			case DOOR:
				events += "-O" + floor;
				break;
			case RESET:
				events += "-R" + floor;
				break;
			default:
				events += "-?" + floor;
		}
	}

	/**
	 * The state becomes ERROR before the throw. A caller that catches the exception must call
	 * reset() before moving again.
	 */
	private void error(String msg) {
		// move to ERROR state
		changeState(State.ERROR);
		stopNext = false;
		throw new IllegalStateException(msg);
	}

	private void onNextFloor() {
		// update elevator status to reflect that it has reached a new floor
		stageSensor.set(true); // one single sensor for reached floor

		// Passing a floor without a pending stop logs the current state again at the new floor, so
		// moving up gives "-U1-U2".
		if (stopNext) {
			changeState(State.DOOR);
			stopNext = false;
			timer = 0;
		} else
			changeState(state);
	}

	/**
	 * Moves the car by one step, or advances the door timer. The floor sensor fires only when the
	 * level actually changes and lands on a multiple of floorHeight. 300 is a multiple of 20, so
	 * every floor is hit exactly.
	 */
	private synchronized void privateOneStep() {
		// move the elevator one step

		int oldLevel = level;
		switch (state) {
			case UP:
				level += step;
				// A step past the top is clamped and switches to ERROR. Reaching maxLevel exactly
				// still counts as a floor. The clamped step does not, because the level is then
				// unchanged.
				if (level > maxLevel) {
					level = maxLevel;
					changeState(State.ERROR);
				}
				break;
			case DOWN:
				level -= step;
				if (level < minLevel) {
					level = minLevel;
					changeState(State.ERROR);
				}
				break;
			case DOOR:
				timer += stepTime;
				// The door stays open for 25 steps (25 * 200 ms = 5000 ms) and then returns to
				// STOP.
				if (timer >= 5000) {
					changeState(State.STOP);
				}
				break;
			case RESET:
				level -= step;
				if (level <= minLevel) {
					level = minLevel;
					// Level 0 is reached in RESET, and that arrival must not count as a floor.
					// Floors passed earlier in the reset still fire the sensor and log "-R" with
					// the floor index.
					oldLevel = level; // skip onNextFloor();
					changeState(State.STOP);
				}
			default:
				//do nothing
		}

		// Refresh internal floor sensor
		if (oldLevel != level  && level % floorHeight == 0)
			onNextFloor();

	}

	@Override
	public synchronized void oneStep() {
		// update the level when we are running in one step at a time mode
		if (thread != null)
			throw new IllegalStateException();

		privateOneStep();
	}

	/**
	 * Fractional floor number, so 450 cm gives 1.5.
	 */
	@Override
	public double getLevel() {
		// return the level as a floor number
		return (double) level / floorHeight;
	}

	@Override
	public State getState() {
		return state;
	}

	/**
	 * Accepted from any state, including DOOR and RESET, without throwing.
	 */
	@Override
	public synchronized void halt() {

		changeState(State.ERROR);
		stopNext = false;

	}

	@Override
	public synchronized void reset() {

		switch (state) {
			case STOP:
			case ERROR:
				changeState(State.RESET);
				break;

			default:
				error("Must be ERROR or STOP");
		}

	}

	@Override
	public synchronized void openDoor() {

		switch (state) {
			case STOP:
				changeState(State.DOOR);
				timer = 0;
				break;
			default:
				error("Must be STOP");
		}

	}



	@Override
	public boolean getAndResetStageSensor() {
		return  stageSensor.getAndSet(false);
	}



	@Override
	public synchronized String getEvents() {
		return events;
	}

	@Override
	public synchronized void clearEvents() {
		events = "";
	}

}
