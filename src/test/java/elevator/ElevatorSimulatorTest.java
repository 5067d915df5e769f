/*
 * Drives a three-floor simulator with explicit oneStep calls and checks state, level and the exact
 * event log after each phase. The assertions show that a floor takes 15 steps and an open door 25.
 * JUnit creates a new test instance for each method, so each test starts at level 0 in STOP, which
 * is why every log begins with S0.
 */
package elevator;

import static org.junit.jupiter.api.Assertions.*;

import elevator.IElevator.State;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.function.Executable;

class ElevatorSimulatorTest {

	/**
	 * Passing true leaves time to advance only through oneStep calls; with false, as in the
	 * threaded test, the car moves by itself and oneStep throws.
	 */
	final ElevatorSimulator elevator = new ElevatorSimulator(3, true);

	void steps(int n) {
		for (int i = 0; i < n; i++)
			elevator.oneStep();
	}

	@Test
	void travelStopsAtTheFloorAfterStopNextAndClosesTheDoor() {
		elevator.up();
		// After 15 steps the car reaches floor 1 and logs U1; stopNext then makes floor 2 the
		// stop, which the next 15 steps reach.
		steps(15);
		elevator.stopNext();
		steps(15);
		assertEquals(State.DOOR, elevator.getState());
		steps(24);
		assertEquals(State.DOOR, elevator.getState());
		elevator.oneStep();
		assertEquals(State.STOP, elevator.getState());
		assertEquals("-S0-U0-U1-O2-S2", elevator.getEvents());
		assertEquals(2.0, elevator.getLevel());
	}

	@Test
	void openDoorStaysOpenFor25Steps() {
		elevator.openDoor();
		steps(24);
		assertEquals(State.DOOR, elevator.getState());
		elevator.oneStep();
		assertEquals(State.STOP, elevator.getState());
		assertEquals("-S0-O0-S0", elevator.getEvents());
	}

	@Test
	void haltThenResetReturnsToLevelZeroWithoutFiringTheSensorThere() {
		elevator.up();
		steps(30);
		elevator.halt();
		assertEquals(State.ERROR, elevator.getState());
		elevator.reset();
		// On the way down, the sensor fires on passing floor 1 after 15 steps. Level 0 comes 15
		// steps later, and the final assertFalse shows that arriving there does not set the
		// sensor.
		steps(15);
		assertTrue(elevator.getAndResetStageSensor());
		steps(14);
		assertEquals(State.RESET, elevator.getState());
		elevator.oneStep();
		assertEquals(State.STOP, elevator.getState());
		assertEquals(0.0, elevator.getLevel());
		assertFalse(elevator.getAndResetStageSensor());
		assertEquals("-S0-U0-U1-U2-E2-R2-R1-S0", elevator.getEvents());
	}

	@Test
	@Timeout(60)
	void threadedModeMovesByItselfUntilStopped() throws InterruptedException {
		ElevatorSimulator threaded = new ElevatorSimulator(2, false);
		try {
			threaded.up();
			long deadline = System.currentTimeMillis() + 10_000;
			while (threaded.getLevel() == 0 && System.currentTimeMillis() < deadline)
				Thread.sleep(20);
			assertTrue(threaded.getLevel() > 0);
			assertThrows(IllegalStateException.class, threaded::oneStep);
		} finally {
			threaded.stopSimulator();
		}
		double level = threaded.getLevel();
		Thread.sleep(600);
		assertEquals(level, threaded.getLevel());
	}

	@Test
	@Timeout(60)
	void downWaitsForAStepInProgress() throws InterruptedException {
		Thread controller = new Thread(elevator::down);
		// a step holds the simulator's lock, as the background thread does
		synchronized (elevator) {
			controller.start();
			controller.join(500);
			assertEquals(State.STOP, elevator.getState());
		}
		controller.join();
		assertEquals("-S0-D0", elevator.getEvents());
	}

	@Test
	void stageSensorLatchesFloorsBetweenReadsAndEventsClear() {
		elevator.up();
		// Thirty steps pass floors 1 and 2, yet one read returns true and the next false: the
		// sensor is a single latched flag, not a count.
		steps(30);
		assertTrue(elevator.getAndResetStageSensor());
		assertFalse(elevator.getAndResetStageSensor());
		elevator.clearEvents();
		assertEquals("", elevator.getEvents());
	}

	@Test
	void floorCountOutsideTwoToTwentyIsRefused() {
		assertThrows(IllegalArgumentException.class, () -> new ElevatorSimulator(1, true));
		assertThrows(IllegalArgumentException.class, () -> new ElevatorSimulator(21, true));
	}

	@Test
	void rejectedCommandsThrowAndLeaveError() {
		// In the expected log, up gives U0, the refused second up gives E0, each reset gives R0
		// and each refused command gives E0. The reset from level 0 ends after one step with S0,
		// and stopNext while stopped gives the last E0.
		elevator.up();
		assertThrows(IllegalStateException.class, elevator::up);
		assertEquals(State.ERROR, elevator.getState());
		// down, openDoor and reset refused while RESET runs
		for (Executable command : new Executable[] { elevator::down, elevator::openDoor, elevator::reset }) {
			elevator.reset();
			assertThrows(IllegalStateException.class, command);
			assertEquals(State.ERROR, elevator.getState());
		}
		elevator.reset();
		elevator.oneStep();
		assertThrows(IllegalStateException.class, elevator::stopNext);
		assertEquals(State.ERROR, elevator.getState());
		assertEquals("-S0-U0-E0-R0-E0-R0-E0-R0-E0-R0-S0-E0", elevator.getEvents());
	}

	@Test
	void movingPastTheEndsClampsAndGoesToError() {
		elevator.down();
		elevator.oneStep();
		assertEquals(State.ERROR, elevator.getState());
		assertEquals(0.0, elevator.getLevel());
		assertFalse(elevator.getAndResetStageSensor());
		elevator.reset();
		elevator.oneStep();
		elevator.up();
		steps(46);
		assertEquals(State.ERROR, elevator.getState());
		assertEquals(3.0, elevator.getLevel());
	}
}
