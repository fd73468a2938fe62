// Stand-in for PiracyChecker's pirate-app description (empty).
package com.github.javiersantos.piracychecker.enums;

public class PirateApp {
}
