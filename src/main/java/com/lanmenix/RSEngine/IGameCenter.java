/*
 * Declares no methods; the main activity only stores what its subclass creates.
 */
package com.lanmenix.RSEngine;

public interface IGameCenter {
}
