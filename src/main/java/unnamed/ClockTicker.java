/*
 * Writes the formatted time into a DigitalClock and reschedules itself on the clock's handler,
 * stopping once the clock is detached.
 */
package unnamed;

import android.os.SystemClock;
import android.text.format.DateFormat;

import com.drasarel.widget.DigitalClock;

public class ClockTicker implements Runnable {
	final DigitalClock clock;

	public ClockTicker(DigitalClock clock) {
		this.clock = clock;
	}

	public void run() {
		if (DigitalClock.isDetached(this.clock)) {
			return;
		}
		this.clock.setText(DateFormat.format(DigitalClock.getFormat(this.clock), System.currentTimeMillis()));
		// Next tick on the next whole second, like the platform clock's own ticker.
		long now = SystemClock.uptimeMillis();
		// At uptime 12345 ms, 12345 % 1000 = 345, so the next run is at 13000.
		DigitalClock.getTickHandler(this.clock).postAtTime(DigitalClock.getTicker(this.clock), now + (1000 - now % 1000));
	}
}
