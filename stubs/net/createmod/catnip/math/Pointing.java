// Stand-in for Catnip's Pointing.
package net.createmod.catnip.math;

public enum Pointing {
    DOWN, RIGHT
}
