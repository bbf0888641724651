/*
 * Final class implementing SystemFactory, which declares no methods, so it has no behaviour.
 */
package com.veltavo.player.downloadmanager.system.infrastructure.factories;

public final class DefaultSystemFactory implements SystemFactory {
}
