package elevator;

/**
 * Plays the library's caller: java elevator.Example nbFloors floor... serves each floor in order
 * with a simple controller and prints the events log.
 */
public class Example {

	public static void main(String[] args) {
		int nbFloors = Integer.parseInt(args[0]);
		IElevatorSimulator elevator = new ElevatorSimulator(nbFloors, true);
		IPanelSimulator panel = new PanelSimulator(nbFloors);
		// The controller tracks the floor itself, from the floor sensor
		int floor = 0;

		for (int i = 1; i < args.length; i++) {
			int target = Integer.parseInt(args[i]);
			panel.pressFloorButton(target);

			// Controller side: IElevator and IPanel only; oneStep stands in for time passing
			if (!panel.getAndResetButtonsSensor() || !panel.getAndResetFloorButton(target))
				continue;
			panel.setFloorLight(target, true);
			panel.setMessage(String.format("F%02d", target));

			if (target == floor)
				elevator.openDoor();
			else {
				int direction = target > floor ? 1 : -1;
				if (direction > 0)
					elevator.up();
				else
					elevator.down();
				while (floor != target) {
					// stop at the next floor once the car is one floor away
					if (floor + direction == target)
						elevator.stopNext();
					elevator.oneStep();
					if (elevator.getAndResetStageSensor())
						floor += direction;
				}
			}
			while (elevator.getState() != IElevator.State.STOP)
				elevator.oneStep();
			panel.setFloorLight(target, false);
		}
		System.out.println(elevator.getEvents());
	}
}
