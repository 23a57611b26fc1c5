/*
 * Wrapper that holds one list of FavoritesIdDto, stored and returned as given.
 */
package com.renrevia.sklad.data.remote.dto;

import java.util.List;

public class FavoritesListDto {
    private List<FavoritesIdDto> favoritesList;

    public List<FavoritesIdDto> getFavoritesList() {
        return favoritesList;
    }

    public void setFavoritesList(List<FavoritesIdDto> favoritesList) {
        this.favoritesList = favoritesList;
    }
}
