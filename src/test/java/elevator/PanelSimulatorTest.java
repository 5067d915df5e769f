/*
 * Checks the panel simulator from both sides: controller setters must show through the
 * simulator-side getters, and simulated presses must reach the controller's read-and-clear
 * methods. Each read-and-clear flag is asserted true once and then false, which shows that reading
 * it clears it.
 */
package elevator;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

class PanelSimulatorTest {

	final PanelSimulator panel = new PanelSimulator(3);

	@Test
	void settersShowOnTheSimulatorSideAndSetTheOutputIndicatorOnce() {
		panel.setFloorLight(1, true);
		assertTrue(panel.getFloorLight(1));
		// The indicator is one flag that any setter sets and a read clears, so each setter is
		// checked right after a read.
		assertTrue(panel.getAndResetOutputIndicator());
		assertFalse(panel.getAndResetOutputIndicator());
		panel.setUpLight(2, true);
		assertTrue(panel.getUpLight(2));
		assertTrue(panel.getAndResetOutputIndicator());
		panel.setDownLight(3, true);
		assertTrue(panel.getDownLight(3));
		assertTrue(panel.getAndResetOutputIndicator());
		panel.setMessage("F01");
		assertEquals("F01", panel.getMessage());
		assertTrue(panel.getAndResetOutputIndicator());
	}

	@Test
	void pressesLatchTheirOwnButtonAndTheSharedSensor() {
		// After each press the shared sensor is drained, so a leftover true cannot hide the next
		// press; the buttons stay latched until they are read below.
		Runnable[] presses = { () -> panel.pressFloorButton(1), () -> panel.pressUpButton(2),
				() -> panel.pressDownButton(3), panel::pressStopButton, panel::pressInitButton };
		BooleanSupplier[] buttons = { () -> panel.getAndResetFloorButton(1), () -> panel.getAndResetUpButton(2),
				() -> panel.getAndResetDownButton(3), panel::getAndResetStopButton, panel::getAndResetInitButton };
		for (Runnable press : presses) {
			press.run();
			assertTrue(panel.getAndResetButtonsSensor());
			assertFalse(panel.getAndResetButtonsSensor());
		}
		// the sensor reads cleared no button, and each read clears only its own
		for (BooleanSupplier button : buttons) {
			assertTrue(button.getAsBoolean());
			assertFalse(button.getAsBoolean());
		}
	}

	@Test
	void messageOfOtherThanThreeCharactersIsRefusedAndTheOldOneKept() {
		// This valid three-character message is the one that both refused setters must leave in
		// place.
		panel.setMessage("abc");
		assertThrows(IllegalArgumentException.class, () -> panel.setMessage("ab"));
		assertThrows(IllegalArgumentException.class, () -> panel.setMessage("abcd"));
		assertEquals("abc", panel.getMessage());
	}
}
