/*
 * Empty final class with no members or code to run.
 */
package com.drasafen.gold;

public final class Placeholder {
}
