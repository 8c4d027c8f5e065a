package de.dorleto.android.wissen.ui.edition;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * One instance per EditionComponent.
 */
@Scope
@Retention(RUNTIME)
public @interface EditionScope {
}
