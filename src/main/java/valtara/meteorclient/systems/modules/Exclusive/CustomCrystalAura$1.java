package valtara.meteorclient.systems.modules.Exclusive;

/**
 * Package-private class with no members, referenced nowhere in this document.
 */
class CustomCrystalAura$1 {}
