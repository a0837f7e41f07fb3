/*
 * Stand-in for the carrier's purchase SDK class, which is not served here: GameMIDlet only
 * declares a field of it.
 */
package mm.purchasesdk;

public class Purchase {
}
