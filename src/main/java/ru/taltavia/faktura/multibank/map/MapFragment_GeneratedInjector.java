/*
 * Hilt_MapFragment.inject casts its component to this type to inject a MapFragment.
 */
package ru.taltavia.faktura.multibank.map;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
