/*
 * Plain stand-in for the dashboard charts of CommunityMainActivity (the echarts pages): draws each
 * option that the app hands over through its "mobile" bridge as labelled bars, and each indicator
 * set as a table. Options have the shape {xAxis: {data: [labels]}, series: [{name, data: [numbers]}]}.
 */
function drawOption(title, json) {
  var box = document.createElement('div');
  var head = document.createElement('h4');
  head.textContent = title;
  box.appendChild(head);
  var option = json ? JSON.parse(json) : null;
  if (!option || !option.series) {
    box.appendChild(document.createTextNode('暂无数据'));
    document.body.appendChild(box);
    return;
  }
  var labels = (option.xAxis && option.xAxis.data) || [];
  option.series.forEach(function (series) {
    var max = Math.max.apply(null, series.data.concat([1]));
    series.data.forEach(function (value, i) {
      var row = document.createElement('div');
      row.className = 'row';
      row.innerHTML = '<span class="label"></span><span class="bar"></span><span class="value"></span>';
      row.children[0].textContent = (series.name ? series.name + ' ' : '') + (labels[i] || '');
      row.children[1].style.width = Math.round(60 * value / max) + '%';
      row.children[2].textContent = value;
      box.appendChild(row);
    });
  });
  document.body.appendChild(box);
}

function drawIndicators(title, json, names) {
  var data = json ? JSON.parse(json) : {};
  var table = document.createElement('table');
  var caption = table.createCaption();
  caption.textContent = title;
  Object.keys(names).forEach(function (key) {
    var row = table.insertRow();
    row.insertCell().textContent = names[key];
    row.insertCell().textContent = data[key] == null ? '-' : data[key];
  });
  document.body.appendChild(table);
}
