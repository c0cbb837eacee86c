/*
 * Subclass of FileProvider that adds no behavior; everything comes from the parent class.
 */
package velmefen.education.utils;

import androidx.core.content.FileProvider;

public class ZXFileProvider extends FileProvider {

}
