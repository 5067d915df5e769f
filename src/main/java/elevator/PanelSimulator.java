/*
 * Simulates the elevator's inside and outside panels: the controller sets lights and a
 * three-character message, and the user or a test presses buttons. Each press sets that button's
 * latch and the shared buttonsSensor, so a controller can poll the one sensor and then read and
 * clear single latches through the getAndReset methods. Each setter also raises outputIndicator,
 * which a viewer clears when it reads the panel.
 */
package elevator;

import java.util.concurrent.atomic.AtomicBoolean;

public class PanelSimulator implements IPanelSimulator {
	
	final int nbFloors;
	// LIGHT ON ELEVATOR PANEL
	final boolean[] floorLights;
	boolean stopLight = false;
	final boolean[] upLights;
	final boolean[] downLights;
	
	final AtomicBoolean outputIndicator = new AtomicBoolean(false);
	
	// BUTTONS ON ELEVATOR PANEL
	final AtomicBoolean[] floorButtons;
	AtomicBoolean stopButton = new AtomicBoolean(false);
	AtomicBoolean initButton = new AtomicBoolean(false);
	
	// BUTTONS ON EXTERNAL PANEL
	final AtomicBoolean[] upButtons;
	final AtomicBoolean[] downButtons;
	
	final AtomicBoolean buttonsSensor = new AtomicBoolean(false);
	
	/**
	 * Starts with three characters, the same length setMessage enforces.
	 */
	private String message = "---";


	
	public PanelSimulator(int nbFloors) {
		this.nbFloors = nbFloors;
		// Arrays hold nbFloors+1 entries so floors 0 through nbFloors are valid indices, e.g. 5
		// floors gives indices 0..5; any other floor throws ArrayIndexOutOfBoundsException.
		floorLights = new boolean[nbFloors+1];
		upLights = new boolean[nbFloors+1];
		downLights = new boolean[nbFloors+1];
		floorButtons = new AtomicBoolean[nbFloors+1];
		upButtons = new AtomicBoolean[nbFloors+1];
		downButtons = new AtomicBoolean[nbFloors+1];
		for(int i=0; i<= nbFloors; i++) {
			floorLights[i] = false;
			upLights[i] = false;
			downLights[i] = false;
			floorButtons[i] = new AtomicBoolean(false);
			upButtons[i] = new AtomicBoolean(false);
			downButtons[i] = new AtomicBoolean(false);
		}
	}

	

	@Override
	public synchronized void setFloorLight(int floor, boolean on) {
		floorLights[floor] = on;
		outputIndicator.set(true);
	}

	@Override
	public synchronized void setUpLight(int floor, boolean on) {
		upLights[floor] = on;
		outputIndicator.set(true);
	}

	@Override
	public synchronized void setDownLight(int floor, boolean on) {
		downLights[floor] = on;
		outputIndicator.set(true);
	}

	@Override
	public boolean getFloorLight(int floor) {
		return floorLights[floor];
	}

	@Override
	public boolean getUpLight(int floor) {
		return upLights[floor];
	}

	@Override
	public boolean getDownLight(int floor) {
		return downLights[floor];
	}

	@Override
	public boolean getAndResetOutputIndicator() {
		// getAndSet reads and clears in one atomic step, so a set that lands between the read and
		// the clear cannot be lost.
		return outputIndicator.getAndSet(false);
	}

	@Override
	public boolean getAndResetFloorButton(int floor) {
		return floorButtons[floor].getAndSet(false);
	}

	@Override
	public boolean getAndResetStopButton() {
		return stopButton.getAndSet(false);
	}

	@Override
	public boolean getAndResetInitButton() {
		return initButton.getAndSet(false);
	}

	@Override
	public boolean getAndResetUpButton(int floor) {
		return upButtons[floor].getAndSet(false);
	}

	@Override
	public boolean getAndResetDownButton(int floor) {
		return downButtons[floor].getAndSet(false);
	}

	@Override
	public void pressFloorButton(int floor) {
		// The latch is set before the shared sensor, so a poller that sees buttonsSensor true also
		// finds this latch already set.
		floorButtons[floor].set(true);
		buttonsSensor.set(true);
	}


	@Override
	public void pressStopButton() {
		stopButton.set(true);
		buttonsSensor.set(true);
	}


	@Override
	public void pressInitButton() {
		initButton.set(true);
		buttonsSensor.set(true);
	}


	@Override
	public void pressUpButton(int floor) {
		upButtons[floor].set(true);
		buttonsSensor.set(true);
	}


	@Override
	public void pressDownButton(int floor) {
		downButtons[floor].set(true);
		buttonsSensor.set(true);
	}


	@Override
	public boolean getAndResetButtonsSensor() {
		return buttonsSensor.getAndSet(false);
	}
	
	@Override
	public void setMessage(String message) {
		// A wrong length is rejected before anything changes, so message and outputIndicator keep
		// their old values; a null message throws NullPointerException here.
		if(message.length() != 3)
			throw new IllegalArgumentException("three-character message");

		this.message = message;
		outputIndicator.set(true);
	}

	@Override
	public String getMessage() {
		return message;
	}

	
}
