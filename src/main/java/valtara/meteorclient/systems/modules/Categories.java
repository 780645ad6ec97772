/*
 * Shared Category constants that modules pass to the Module constructor; each is a single
 * instance, so identity comparison works.
 */
package valtara.meteorclient.systems.modules;

public class Categories {
    public static final Category Combat = new Category("Combat");
    public static final Category Movement = new Category("Movement");
    public static final Category Render = new Category("Render");
    public static final Category Exclusive = new Category("Exclusive");
}
