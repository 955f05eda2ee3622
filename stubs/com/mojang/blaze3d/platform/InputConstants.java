// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_L = 76, KEY_P = 80;

    public enum Type { KEYSYM }
}
