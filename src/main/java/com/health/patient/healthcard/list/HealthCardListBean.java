/*
 * Holds the card list reply. hasCard is the test SelectHealthCardDialog uses to choose between
 * offering a choice and sending the user to bind a card.
 */
package com.health.patient.healthcard.list;

import java.util.List;

/**
 * The user's health cards.
 */
public class HealthCardListBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * Gives false for a null list, which is the state before setList, and for an empty list.
     */
    public boolean hasCard() {
        return list != null && !list.isEmpty();
    }

    /**
     * One card in the list. The selection dialog maps its id, holder, ID number and code onto a
     * RegistrationCard.
     */
    public static class Item {
        private String card_id;
        private String name;
        private String id_card;
        private String barcode;
        private int is_default;

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        /**
         * True only for is_default == 1; the dialog appends its default mark to such a card's
         * name.
         */
        public boolean isDefault() {
            return is_default == 1;
        }
    }
}
