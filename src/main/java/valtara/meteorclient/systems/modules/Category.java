/*
 * A named label for grouping modules; two instances with the same name are still distinct objects.
 */
package valtara.meteorclient.systems.modules;

public class Category {
    public final String name;

    public Category(String name) {
        this.name = name;
    }
}
