/* Stand-in for SVGAPlayer (not served by any registry): a parsed animation; this stand-in's animations have no frames. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
