/*
 * Supplies extractor modules as an array through createModules.
 */
package extractor;

public interface ExtractorFactory {

  Extractor[] createModules();
}
