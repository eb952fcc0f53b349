/*
 * Factory that creates a component object given a DependencyContainer.
 */
package components;

public interface ComponentCreator {

  Object createComponent(DependencyContainer container);
}
