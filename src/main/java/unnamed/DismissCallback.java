/*
 * Package-private callback, with no arguments or result, that is run on a dismissal.
 */
package unnamed;

interface DismissCallback {
	void onDismiss();
}
