/*
 * A ResultTarget that DispatchingAction can deliver results to.
 */
package app.observer

import target.ResultTarget

interface DispatchTarget: ResultTarget
