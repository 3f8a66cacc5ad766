package iscon.dev.fakevideoscreencall.activity;

/**
 * These are static flags shared between activities, and they last only as long as the process.
 */
public class CallState {
    // set to show the picked caller's video call from the list instead of scheduling it
    public static boolean videoCallFromList;
    // a fake call is ringing or in progress
    public static boolean callActive;
}
