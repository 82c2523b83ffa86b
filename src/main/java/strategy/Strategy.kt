package strategy

/**
 * A platform-specific way of doing a job; [DefaultStrategy] is the one used when no other is
 * chosen.
 */
abstract class Strategy
