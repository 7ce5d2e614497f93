/*
 * After a camera animation ends, whether it finished or was cancelled, the callback limits the
 * camera target to the bounds held in the controller's builder. It then passes the current zoom to
 * the fragment, adjusts the controller's zoom from the fragment's cluster padding value, and
 * applies the camera bounds again. All state it reads or writes belongs to the controller and its
 * fragment.
 */
package com.beltera.mcs.spendinsights.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

class CameraAnimationCallback implements GoogleMap.CancelableCallback {

                    final MySpendLocationClusterFragment.ClusterCameraController controller;

                    public CameraAnimationCallback(MySpendLocationClusterFragment.ClusterCameraController controller) {
                        this.controller = controller;
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled animation gets the same update as a finished one, so the
                        // camera ends up bounded either way.
                        updateClusterBounds();
                    }

                    @Override
                    public void onFinish() {
                        updateClusterBounds();
                    }

                    private void updateClusterBounds() {
                        LatLngBounds bounds = controller.getBoundsBuilder().build();
                        controller.fragment.getGoogleMap().setLatLngBoundsForCameraTarget(bounds);

                        CameraPosition position = controller.fragment.getGoogleMap().getCameraPosition();
                        controller.fragment.applyZoom(position.zoom);

                        float clusterZoom = controller.fragment.getClusterPadding();
                        // For a padding value of 12, the controller receives 11.5.
                        controller.adjustZoom(clusterZoom - 0.5f);

                        controller.fragment.applyCameraBounds(controller.getBoundsBuilder().build());
                    }
                }
