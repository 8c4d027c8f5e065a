/*
 * Dagger members injector for the audio playback service. It keeps a Service injector and a Bus
 * provider, and each injectMembers call fills the Service-level members first, then sets the bus
 * field.
 */
package de.dorleto.android.wissen.media;

import android.app.Service;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the Bus into AudioPlaybackService after the supertype's members.
 */
public final class AudioPlaybackService_MembersInjector implements MembersInjector<AudioPlaybackService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<Bus> busProvider;

  public AudioPlaybackService_MembersInjector(MembersInjector<Service> supertypeInjector,
      Provider<Bus> busProvider) {
    // These asserts run only when assertions are enabled. Without them a null argument is stored
    // here and fails only later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(AudioPlaybackService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A new get() happens on every injection. Whether the same Bus comes back each time depends on
    // how the provider is bound.
    instance.bus = busProvider.get();
  }

  public static MembersInjector<AudioPlaybackService> create(MembersInjector<Service> supertypeInjector,
      Provider<Bus> busProvider) {
    return new AudioPlaybackService_MembersInjector(supertypeInjector, busProvider);
  }
}
