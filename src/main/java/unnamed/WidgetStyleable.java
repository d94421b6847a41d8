/*
 * Gives the widgets' styleable attribute array a name in this package.
 */
package unnamed;

/**
 * Attributes of the widgets, sorted by id: 0 = value (AdView's ad id, DigitalClock's format),
 * 1 = testing.
 */
public class WidgetStyleable {
	public static final int[] attrs = R.styleable.WidgetStyleable;
}
