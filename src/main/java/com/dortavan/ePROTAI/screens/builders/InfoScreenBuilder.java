/*
 * Builds the rules screen: a centred title and a long wrapped rules text in a scroll pane, plus a
 * left border that returns to the menu when opened.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.BorderContent;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.ui.BorderFriendlyScrollPane;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class InfoScreenBuilder extends MinimalComplexScreenBuilder {

    public InfoScreenBuilder() {
        super(true, false);
    }

    @Override
    public void build(Screen screen, ScreenContent screenContent, ContentGroup content, Table contentTable) {
        super.build(screen, screenContent, content, contentTable);
        Table list = new Table();
        Label title = new Label("Taisyklės: ", new Label.LabelStyle(Resources.font.medium, Resources.color.light.color));
        // The rules are one string literal with blank lines between paragraphs, so the paragraphs
        // stay apart after wrapping.
        Label rules = new Label("ePROTAI"+"  kiekvieno žaidimo turas sudarytas iš 10 tekstinių ir vaizdinių klausimų įvairiomis temomis. Visi klausimai įrėminti laike. Turo pradžioje klausimai pateikiami su A, B (dviem), vėliau su A, B, C, D (keturiais) atsakymo variantais, iš kurių reikia pasirinkti vieną teisingą. Turą vainikuoja klausimai, kurių atsakymus reikia įrašyti atsakymo langelyje.\n" +
                "\n" +
                "Teisingi atsakymai sumuojami ir po kiekvieno turo skelbiami rezultatai.\n" +
                "\n" +
                "Sėkmės žaidime !", new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.dark.color));
        // Wrapping lets the long rules text break at the width the cell gets from expandX and
        // fillX instead of running off as one line. The scroll pane then covers whatever does not
        // fit vertically.
        rules.setWrap(true);
        rules.setAlignment(Align.center);
        title.setWrap(true);
        title.setAlignment(Align.center);
        list.add(title).expandX().fillX().pad(Resources.space.small);
        list.row();
        list.add(rules).expandX().fillX().pad(Resources.space.small);
        list.row();
        BorderFriendlyScrollPane scrollPane = new BorderFriendlyScrollPane(list, screenContent);
        contentTable.add(scrollPane).expand().fill().align(Align.top);
    }

    @Override
    protected void buildBorderLeft(Screen screen, ScreenContent screenContent, ContentGroup content, BorderContent borderContent) {
        // The same arrow texture serves as the border's icon and as the picture inside the opened
        // border.
        borderContent.setIcon(new TextureRegionDrawable(Resources.texture.arrowLeft));
        Table borderTable = borderContent.getTable();
        borderTable.add(new SizeScalableImage(Resources.texture.arrowLeft));
        borderTable.row().space(Resources.space.medium);
        borderContent.getTable().add(new Label("Grįžti į meniu", new Label.LabelStyle(Resources.font.medium, Resources.color.normal.color)));
        borderContent.setOpenAction(new Runnable() {
            @Override
            public void run() {
                // Opening the border activates the cached menu screen stored under the "menu" key
                // instead of building a new one.
                Eprotai.screens.activate(Eprotai.screens.getCache("menu"), true, false);
            }
        });
    }
}
