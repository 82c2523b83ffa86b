package com.belmenix.summa.data;

/**
 * A card in an anchor list that opens a collection of anchors of one speciality.
 */
public class CollectAnchorData {
}
