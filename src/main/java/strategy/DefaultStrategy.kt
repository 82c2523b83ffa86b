/*
 * A concrete Strategy adding no members, so one can be instantiated.
 */
package strategy

class DefaultStrategy : Strategy()
